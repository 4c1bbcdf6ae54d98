// Stand-in for the Alibaba push SDK's SecurityBoxService (com.alibaba.sdk.android.ams.common.securitybox), which no registry serves.
package com.alibaba.sdk.android.ams.common.securitybox;

public interface SecurityBoxService {

    /** The id the push service knows this device by. */
    String getMpsDeviceId();
}
