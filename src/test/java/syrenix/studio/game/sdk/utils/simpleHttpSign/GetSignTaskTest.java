/*
 * Runs GetSignTask against a local HttpServer that answers each POST with sign(<body>). One test
 * checks that the body is sent and the response reaches the listener. The other holds two requests
 * open on the server. It shows that a new doRequest cancels the pending one and that doCancel
 * cancels the second and returns true. Neither request reaches the listener. Server handlers run
 * on their own thread pool, so held requests do not block each other.
 */
package syrenix.studio.game.sdk.utils.simpleHttpSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GetSignTaskTest {
    HttpServer server;
    String url;
    /**
     * release1 and release2 free the handlers holding hold1 and hold2; held counts down once as
     * each held request arrives.
     */
    final CountDownLatch release1 = new CountDownLatch(1);
    final CountDownLatch release2 = new CountDownLatch(1);
    final CountDownLatch held = new CountDownLatch(2);
    /**
     * Every sign the listener got, in order; tests read it after draining the main looper.
     */
    final List<String> signs = new ArrayList<>();
    final GetSignListener listener = new GetSignListener() {
        @Override
        public void onGotSign(String sign) {
            signs.add(sign);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Answers "sign(<body>)"; the bodies "hold1" and "hold2" wait until the test releases them.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sign", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0)
                body.write(b);
            String text = body.toString("UTF-8");
            if (text.startsWith("hold")) {
                held.countDown();
                // The wait is capped at ten seconds, so a test that never releases cannot keep a
                // server thread waiting forever.
                try {
                    (text.equals("hold1") ? release1 : release2).await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] answer = ("sign(" + text + ")").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        // A cached pool gives each request its own thread; without an executor the server would
        // handle hold2 only after hold1 finished.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sign";
    }

    @After
    public void stopServer() {
        // Releasing both latches lets held handlers finish, so stop(0) does not leave threads
        // waiting.
        release1.countDown();
        release2.countDown();
        server.stop(0);
    }

    /**
     * Waits in real time while draining the main looper, since the response comes from a
     * background thread at an unknown moment.
     */
    void waitMainLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void postsBodyAndHandsOnResponse() throws Exception {
        GetSignTask task = GetSignTask.newInstance();
        task.doRequest(RuntimeEnvironment.getApplication(), url, "order=T1&amount=6.00", listener);
        // Polls up to 500 rounds of about 10 ms each and stops once a sign arrives.
        for (int i = 0; i < 500 && signs.isEmpty(); i++)
            waitMainLooper(10);
        assertEquals("[sign(order=T1&amount=6.00)]", signs.toString());
    }

    @Test
    public void newRequestAndDoCancelCancelThePendingOne() throws Exception {
        GetSignTask task = GetSignTask.newInstance();
        task.doRequest(RuntimeEnvironment.getApplication(), url, "hold1", listener);
        // Waits until the server holds hold1 before sending hold2, so the first request is surely
        // pending.
        for (int i = 0; i < 500 && held.getCount() > 1; i++)
            Thread.sleep(10);
        task.doRequest(RuntimeEnvironment.getApplication(), url, "hold2", listener);
        // held reaching zero shows that hold2 reached the server too.
        assertTrue(held.await(5, TimeUnit.SECONDS));
        // The first request ends cancelled while the second is still pending.
        release1.countDown();
        waitMainLooper(500);
        // doCancel returns true while the second request is still pending.
        assertTrue(task.doCancel());
        release2.countDown();
        waitMainLooper(300);
        // No sign arrived: the second doRequest cancelled the first, and doCancel cancelled the
        // second.
        assertEquals("[]", signs.toString());
        // With nothing pending, doCancel returns false.
        assertFalse(task.doCancel());
    }
}
