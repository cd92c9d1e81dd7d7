package qm.qm.qma;

import java.util.Map;

/** Stand-in for the ad SDK's internals (an ad service is not rebuilt): the SDK descriptor. */
public interface c {
    String b();

    Map<Class, String> e();

    String a();

    String c();

    String d();
}
