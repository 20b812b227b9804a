// Stand-in for the phone's device-identifier (OAID) service and its SDK (not served): with a
// certificate it answers the OAID, an id it makes on first use and keeps for this install; without
// one it refuses (empty answer).
package deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    public static synchronized String getOaid(Context context, String certificate) {
        if (certificate == null || certificate.isEmpty()) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("device_id_service", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        return oaid;
    }
}
