/*
 * Checks parsing of ping output, then runs a live ping against the loopback address. The static
 * listener must get one onPing per reply and then onFinish with the same round-trip times. Because
 * the listener is static state, tearDown clears it so it cannot reach into later tests.
 */
package base.app.common.util.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class PingTesterTest {

    @After
    public void tearDown() {
        PingTester.setListener(null);
    }

    @Test
    public void readsTheDelayOfReplyLines() {
        // Only reply lines with time= yield a value in milliseconds, fractional or whole; the
        // header and summary lines give null.
        assertEquals(0.045, PingTester.parseTime("64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=0.045 ms"), 1e-9);
        assertEquals(23.0, PingTester.parseTime("64 bytes from 10.0.0.1: icmp_seq=2 ttl=57 time=23 ms"), 1e-9);
        assertNull(PingTester.parseTime("PING 127.0.0.1 (127.0.0.1) 56(84) bytes of data."));
        assertNull(PingTester.parseTime("rtt min/avg/max/mdev = 0.030/0.040/0.050/0.010 ms"));
    }

    @Test
    public void pingsTheHostAndReportsEachReply() throws Exception {
        final List<Double> replies = new ArrayList<>();
        final List<Double> finished = new ArrayList<>();
        // onFinish counts the latch down, and the test waits up to 10 seconds for it before
        // checking the replies.
        final CountDownLatch done = new CountDownLatch(1);
        PingTester.setListener(new PingTester.PingListener() {
            @Override
            public void onPing(double rtt) {
                replies.add(rtt);
            }

            @Override
            public void onFinish(List<Double> rtts, int count) {
                finished.addAll(rtts);
                done.countDown();
            }
        });
        new PingTester().start("127.0.0.1", 2);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2, replies.size());
        assertEquals(replies, finished);
    }
}
