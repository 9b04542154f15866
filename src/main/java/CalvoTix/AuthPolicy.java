package CalvoTix;

/** The authorisation token a component builds on each call and hands to its engine's connect or send. */
public class AuthPolicy {
}
