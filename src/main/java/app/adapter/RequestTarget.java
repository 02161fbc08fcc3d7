package app.adapter;

/** The target of a request, attached to the handler of its response. */
public class RequestTarget {
}
