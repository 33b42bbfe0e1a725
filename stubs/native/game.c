/* Stand-in for the native game, an engine not rebuilt here: it logs each call with its values
 * through android.util.Log under the tag "game", and has a 480x320 design size. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define F(name, ...) JNIEXPORT void JNICALL \
    Java_com_belsanex_android_framework_game_view_NativeGLAppView_##name(JNIEnv *env, jobject self, ##__VA_ARGS__)

static void say(JNIEnv *env, const char *format, ...) {
    char msg[512];
    va_list args;
    va_start(args, format);
    vsnprintf(msg, sizeof msg, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, msg));
}

F(init, jobject activity, jobject view) { say(env, "init"); }
F(destroy, jobject activity, jobject view) { say(env, "destroy"); }
F(onPause) { say(env, "pause"); }
F(onResume) { say(env, "resume"); }
F(onKeyDown, jint key) { say(env, "keyDown %d", key); }
F(onKeyUp, jint key) { say(env, "keyUp %d", key); }
F(onDrawFrame, jobject gl) { say(env, "drawFrame"); }
F(onSurfaceCreated, jobject gl, jobject config) { say(env, "surfaceCreated"); }
F(onSurfaceChanged, jobject gl, jint width, jint height) { say(env, "surfaceChanged %dx%d", width, height); }

F(getRequiredLogicalSize, jfloatArray size, jint count) {
    jfloat design[2] = {480, 320};
    (*env)->SetFloatArrayRegion(env, size, 0, count, design);
}

F(editTextContent, jstring text) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    say(env, "editText %s", chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

/* "touch COUNT", then "ID:ACTION@X,Y" for each pointer */
F(onTouchEvent, jint count, jintArray actions, jfloatArray xs, jfloatArray ys, jintArray ids, jdouble time) {
    jint action[10], id[10];
    jfloat x[10], y[10];
    char msg[400];
    (*env)->GetIntArrayRegion(env, actions, 0, count, action);
    (*env)->GetIntArrayRegion(env, ids, 0, count, id);
    (*env)->GetFloatArrayRegion(env, xs, 0, count, x);
    (*env)->GetFloatArrayRegion(env, ys, 0, count, y);
    int n = sprintf(msg, "touch %d", count);
    for (int p = 0; p < count; p++) {
        n += sprintf(msg + n, " %d:%d@%.0f,%.0f", id[p], action[p], x[p], y[p]);
    }
    say(env, "%s", msg);
}
