package t4;

/**
 * Stand-in for the ad SDK's ad listener (stubs/, see README): c(error) when a request is not
 * filled, e() when an ad has loaded.
 */
public abstract class c_2 {

    public void c(m_2 loadAdError) {
    }

    public void e() {
    }
}
