package ya;

/** Told when the lucky wheel's rotation ends (the type WheelView keeps). */
public interface RotationListener {
}
