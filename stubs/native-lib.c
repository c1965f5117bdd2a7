/*
 * Stand-in for the app's native library "native-lib" (stubs/, built for the test JVM).
 * The real library hides the app's home, exit and privacy URLs. This one holds no URL: each
 * method returns the Java system property that points it at a server of this machine
 * (worldmedia.home.url, worldmedia.exit.url, worldmedia.privacy.url), or null when it is unset.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL
Java_world_media_live_mobile_location_SplashActivity_stringWorldMediaHome(JNIEnv *env, jclass cls) {
    return property(env, "worldmedia.home.url");
}

JNIEXPORT jstring JNICALL
Java_world_media_live_mobile_location_SplashActivity_stringWorldMediaExit(JNIEnv *env, jclass cls) {
    return property(env, "worldmedia.exit.url");
}

JNIEXPORT jstring JNICALL
Java_world_media_live_mobile_location_SplashActivity_stringWorldMediaPrivacy(JNIEnv *env, jclass cls) {
    return property(env, "worldmedia.privacy.url");
}
