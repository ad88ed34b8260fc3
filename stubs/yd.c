/*
 * Stand-in for the game's native library: the native methods of com.oo.YdActivity.
 * registerCallBack keeps a global reference to its object; registerUnityHook reports whether one
 * is kept.
 */
#include <jni.h>

static jobject callback;

JNIEXPORT void JNICALL Java_com_oo_YdActivity_registerCallBack(JNIEnv *env, jobject self, jobject t)
{
    if (callback)
        (*env)->DeleteGlobalRef(env, callback);
    callback = (*env)->NewGlobalRef(env, t);
}

JNIEXPORT jstring JNICALL Java_com_oo_YdActivity_registerUnityHook(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, callback ? "hooked" : "no callback");
}
