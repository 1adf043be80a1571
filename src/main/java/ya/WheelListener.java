package ya;

/** Told which wedge the lucky wheel stopped on (the type WheelView accepts). */
public interface WheelListener {
}
