/*
 * Checks that ConnectionSupervisor shares one service binding per ConnectionConfig among its
 * clients, keeps it for lingerMillis after the last unbind, and gives up on a bind that gets no
 * answer within timeoutMillis. Each test drives the supervisor on the main looper and advances
 * Robolectric's paused clock to run its posted work. It then reads supervisor.connectionStatus,
 * keyed by the config, and the ConnectionRecord held there. The shadow application answers
 * bindService with a Binder for the component the test registers.
 */
package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectionSupervisorTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own supervisor and an
     * empty connectionStatus.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final ConnectionSupervisor supervisor = new ConnectionSupervisor(app, Looper.getMainLooper());
    final ConnectionConfig config = new ConnectionConfig("com.example.BIND", "com.example", Context.BIND_AUTO_CREATE);

    @Test
    public void oneBindingIsSharedThenReleasedWhenUnused() {
        IBinder binder = new Binder();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.example", "Service"), binder);
        ClientServiceConnection first = new ClientServiceConnection();
        ClientServiceConnection second = new ClientServiceConnection();

        assertTrue(supervisor.bind(config, first, "first", null));
        // The shadow delivers the service's answer through the main looper, so first.binder is set
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(binder, first.binder);
        assertTrue(supervisor.bind(config, second, "second", null));
        // There is no idle here because the second client receives the binder already held,
        // without a second bindService.
        assertSame(binder, second.binder);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // Binding a connection already registered under the config throws instead of counting it
        // twice.
        assertThrows(IllegalStateException.class, () -> supervisor.bind(config, second, "again", null));

        // The record is kept before the unbinds because its entry leaves connectionStatus once the
        // linger ends.
        ConnectionRecord record = supervisor.connectionStatus.get(config);
        supervisor.unbind(config, first, "first");
        supervisor.unbind(config, second, "second");
        assertThrows(IllegalStateException.class, () -> supervisor.unbind(config, second, "again"));
        // The release waits lingerMillis after the last client leaves, and only then unbinds. The
        // record itself is the ServiceConnection passed to unbindService, as the assertions below
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(supervisor.lingerMillis));
        assertTrue(supervisor.connectionStatus.isEmpty());
        assertEquals(2, record.state);
        assertEquals(record, shadowOf(app).getUnboundServiceConnections().get(0));
        assertThrows(IllegalStateException.class, () -> supervisor.unbind(config, first, "gone"));
    }

    @Test
    public void aBindWithinTheLingerKeepsTheBinding() {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.example", "Service"), new Binder());
        ClientServiceConnection first = new ClientServiceConnection();
        supervisor.bind(config, first, "first", null);
        shadowOf(Looper.getMainLooper()).idle();
        supervisor.unbind(config, first, "first");

        // Half the linger passes, then a new client binds. Running the full linger afterwards
        // shows the pending release was dropped: the record's state is 1 and nothing was unbound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(supervisor.lingerMillis / 2));
        assertTrue(supervisor.bind(config, new ClientServiceConnection(), "second", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(supervisor.lingerMillis));
        assertEquals(1, supervisor.connectionStatus.get(config).state);
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void aBindThatIsNeverAnsweredTimesOut() {
        ClientServiceConnection client = new ClientServiceConnection();
        // the executor drops the service's answer
        assertTrue(supervisor.bind(config, client, "client", command -> { }));
        ConnectionRecord record = supervisor.connectionStatus.get(config);
        // Right after bind, with no answer delivered, the record's state reads 3.
        assertEquals(3, record.state);

        // After timeoutMillis with no answer, the record's state becomes 2 and its componentName
        // is the package with the class name "unknown".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(supervisor.timeoutMillis));
        assertEquals(2, record.state);
        assertEquals(new ComponentName("com.example", "unknown"), record.componentName);
    }
}
