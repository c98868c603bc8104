// Stand-in for the ad SDK (stubs/, see README): the video options and their builder a_2.
package t4;

public class s_2 {
    public s_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
