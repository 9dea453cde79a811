/*
 * Runs UserServiceClient against a local MockWebServer under Robolectric: each test queues one
 * canned reply, calls one client method, then checks the request the server recorded and what the
 * returned Observable delivered. setUp starts the server and sets its URL as the system property
 * api.baseUrl before building the client; tearDown undoes both. The client gets a do-nothing
 * builder hook, a reporter that appends to reported, and a supplier that reads the token field on
 * every call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.HttpException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserServiceClientTest {

    private final MockWebServer server = new MockWebServer();
    private final List<HttpException> reported = new ArrayList<>();
    /**
     * The client reads this field through the supplier lambda rather than a copy, so a test can
     * change it after construction. The first test sets tok-2 and then expects "Bearer tok-2",
     * which shows the token is taken per request.
     */
    private String token = "tok-1";
    private UserServiceClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        // server.url("/api/") carries the server's port and the /api/ prefix, so the client's
        // requests arrive as /api/user/profile or /api/login.
        System.setProperty("api.baseUrl", server.url("/api/").toString());
        client = new UserServiceClient((provider, builder) -> { }, reported::add, () -> token,
                new BaseApiClient.ClientOptions() { });
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that this test's server address does not carry over to the next test in the
        // same JVM.
        System.clearProperty("api.baseUrl");
        server.shutdown();
    }

    @Test
    public void requestsCarryTheCurrentBearerTokenAndJsonHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"id\":7,\"name\":\"Ann\"}}"));
        token = "tok-2";

        TestObserver<ApiResult<OrganisationAccount>> observer = await(client.fetchCurrentUser());

        RecordedRequest request = server.takeRequest();
        assertEquals("GET /api/user/profile HTTP/1.1", request.getRequestLine());
        assertEquals("Bearer tok-2", request.getHeader("Authorization"));
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals(7, observer.values().get(0).data.id);
        assertEquals("Ann", observer.values().get(0).data.name);
    }

    @Test
    public void noAuthEndpointsGoWithoutTheToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"token\":\"new-token\",\"user\":{\"id\":3}}}"));
        LoginRequest login = new LoginRequest();
        login.username = "ann";
        login.password = "secret";

        TestObserver<ApiResult<UserSessionResponse>> observer = await(client.login(login));

        RecordedRequest request = server.takeRequest();
        assertEquals("/api/login", request.getPath());
        assertNull(request.getHeader("Authorization"));
        // Compared as an exact string, so the JSON must keep username before password and add no
        // other fields.
        assertEquals("{\"username\":\"ann\",\"password\":\"secret\"}", request.getBody().readUtf8());
        assertEquals("new-token", observer.values().get(0).data.token);
        assertEquals(3, observer.values().get(0).data.user.id);
    }

    @Test
    public void anErrorBodysMessageReachesTheCaller() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"message\":\"Text is required\"}"));

        TestObserver<ApiResult<PostResponse>> observer = await(client.fetchPost(5));

        ApiException error = (ApiException) observer.errors().get(0);
        assertEquals("Text is required", error.getErrorBody(MessagePayload.class).message);
        // A 422 is reported as well, so the reporter receives HTTP errors other than 401.
        assertEquals(422, reported.get(0).code());
    }

    @Test
    public void unauthorizedRepliesAreReportedForTheLogout() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));

        TestObserver<okhttp3.ResponseBody> observer = await(client.requestSync());

        assertTrue(observer.errors().get(0) instanceof ApiException);
        assertEquals(1, reported.size());
        assertEquals(401, reported.get(0).code());
    }

    /**
     * Results arrive on the main looper, so it is run until the call ends.
     */
    private static <T> TestObserver<T> await(Observable<T> source) throws InterruptedException {
        TestObserver<T> observer = source.test();
        // At most 500 rounds of 10 ms, about five seconds. If nothing arrives, the observer is
        // returned empty and the test's get(0) fails.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            // The sleep gives the network thread time to finish, and idle then runs whatever it
            // posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }
}
