package t4;

/**
 * Stand-in for the ad SDK's load error (stubs/, see README): a is the code, b the message.
 */
public class m_2 {
    public final int a;
    public final String b;

    public m_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
