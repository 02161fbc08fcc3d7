package app.adapter;

/** An event of an ad. */
public class AdEvent {
}
