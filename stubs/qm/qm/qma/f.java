package qm.qm.qma;

import com.qumeng.advlib.core.QMConfig;

/** Stand-in for the ad SDK's internals (an ad service is not rebuilt): set-up from a descriptor. */
public class f {
    /** Keeps the descriptor's class map; true when both the config and the descriptor are given. */
    public static boolean a(QMConfig config, c descriptor) {
        if (config == null || descriptor == null) {
            return false;
        }
        com.qumeng.advlib.common.b.c().setClassMap(descriptor.e());
        return true;
    }
}
