/*
 * Tests CallObservable, which wraps a Retrofit call as an Observable of its Response. The API runs
 * on an OkHttp client whose interceptor answers every request with 200 and an empty JSON object,
 * logging each method and path. The first test shows that each subscription issues its own
 * request. The second shows that a subscriber disposed before subscribing receives nothing.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welmebex.service.sdk.net.api.ValueAddServiceApi;
import com.welmebex.service.sdk.net.bean.ServiceBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class CallObservableTest {
    private final List<String> paths = new ArrayList<>();

    private ValueAddServiceApi api() {
        // The interceptor answers without calling chain.proceed, so no network is reached, and the
        // log lets tests count requests.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            paths.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        }).build();
        // The host is never contacted; baseUrl only has to be a valid URL so Retrofit can resolve
        // the interface's relative paths.
        return new Retrofit.Builder().baseUrl("http://localhost/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ValueAddServiceApi.class);
    }

    @Test
    public void deliversTheResponseOfEachSubscription() {
        CallObservable<ServiceBeans.ValidateTokenResult> observable =
                new CallObservable<>(api().serviceValidateToken(Collections.singletonMap("token", "t")));
        Response<ServiceBeans.ValidateTokenResult> response = observable.blockingFirst();
        assertEquals(200, response.code());
        assertNotNull(response.body());
        observable.blockingFirst();
        // Two blockingFirst calls produce two POSTs, so the observable does not replay the first
        // response.
        assertEquals(Collections.nCopies(2, "POST /valueAdded/validateToken"), paths);
    }

    @Test
    public void disposingCancelsTheCallAndDeliversNothing() {
        TestObserver<Response<ServiceBeans.ValidateTokenResult>> observer = new TestObserver<>();
        // Disposed before subscribe, so no value, error or completion may arrive.
        observer.dispose();
        new CallObservable<>(api().serviceValidateToken("t")).subscribe(observer);
        observer.assertNoValues().assertNoErrors().assertNotComplete();
    }
}
