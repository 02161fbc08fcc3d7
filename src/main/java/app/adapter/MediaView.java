package app.adapter;

/** A view that plays media and passes messages on to its JavaScript interface. */
public class MediaView {
    public final JsInterface jsInterface;

    /**
     * Kept as given; the test passes a method reference like list::add.
     */
    public MediaView(JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }
}
