package app.info;

import com.cydalin.common.bean.ReportIP;
import com.cydalin.common.network.RetrofitManager;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Client of the phone-manager peer that IpReporter tells this device's address. Its host is the
 * system property "obterio.phonemanager.url", else this machine: no outside host is called unless
 * a setting names it.
 */
public final class PhoneManagerClient {
    private static final PhoneManagerClient INSTANCE = new PhoneManagerClient();

    private PhoneManagerClient() {
    }

    public static PhoneManagerClient getInstance() {
        return INSTANCE;
    }

    public static String getHost() {
        return System.getProperty("obterio.phonemanager.url", "http://127.0.0.1:8080/");
    }

    public PhoneManagerApi getPhoneManagerApi() {
        return RetrofitManager.getInstance().getService(PhoneManagerApi.class, getHost());
    }

    public interface PhoneManagerApi {
        @POST("reportIp")
        Call<ResponseBody> reportIp(@Body ReportIP reportIP);
    }
}
