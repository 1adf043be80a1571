// Stand-in for the Adobe Experience Platform Mobile SDK's MobileCore (not served by the registry): the lifecycle
// calls the legacy screens make; it records nothing and sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;
import java.util.Map;

public final class MobileCore {
    private MobileCore() {}

    public static void setApplication(Application application) {}

    public static void lifecycleStart(Map<String, String> additionalContextData) {}

    public static void lifecyclePause() {}
}
