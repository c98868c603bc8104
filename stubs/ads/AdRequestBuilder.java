// Stand-in for the ad SDK (stubs/, see README): the request builder; testDeviceIds lists the test device ids.
package ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}
