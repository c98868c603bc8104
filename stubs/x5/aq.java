// Stand-in for the ad SDK (stubs/, see README): the request builder; d lists the test device ids.
package x5;

import java.util.ArrayList;
import java.util.List;

public class aq {
    public final List<String> d = new ArrayList<>();
}
