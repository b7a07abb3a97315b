/* The native keys library: the addresses of the app's server, from the build setting HOST_URL. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_pridelio_video_status_SplashActivity_gethosturl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, HOST_URL "/ads_settings");
}

JNIEXPORT jstring JNICALL Java_com_pridelio_video_status_VideoListActivity_getMainhosturl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, HOST_URL "/api");
}
