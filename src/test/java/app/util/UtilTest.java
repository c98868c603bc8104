/*
 * Checks that ProcessUtils reads the process name for its pid and then caches it, and that
 * NullChecks.validateContext answers false for a real context and for nulls. The first test writes
 * the static pid and cache directly, then resets them to 0 and null so later tests start clean.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void processNameReadFromProcThenCached() {
        ProcessUtils.pid = (int) ProcessHandle.current().pid();
        ProcessUtils.cachedProcessName = null;
        String name = ProcessUtils.getProcessName();
        // For this JVM's own pid the name read begins with the java.home path, where the running
        // executable lives.
        assertTrue(name, name.startsWith(System.getProperty("java.home")));
        ProcessUtils.pid = 1;
        // Pid 1 would name a different process, so getting back the very same instance proves the
        // cache answered.
        assertSame(name, ProcessUtils.getProcessName());
        ProcessUtils.pid = 0;
        ProcessUtils.cachedProcessName = null;
    }

    @Test
    public void validateContextAnswersFalse() {
        assertFalse(NullChecks.validateContext(RuntimeEnvironment.getApplication(), new Throwable()));
        assertFalse(NullChecks.validateContext(null, null));
    }
}
