package app.adapter;

/** A payload, delivered to a sink. */
public class Payload {
}
