/*
 * Stand-in for the vendor's native libIntercodeEnc.so, which can't be had here.
 * It implements kr.co.galdaren.intercode.IntercodeEnc.encode over JNI and returns the input
 * bytes as uppercase hexadecimal text. A device build ships the vendor's library instead.
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_kr_co_galdaren_intercode_IntercodeEnc_encode(JNIEnv *env, jobject self, jbyteArray src, jint encoding)
{
    static const char HEX[] = "0123456789ABCDEF";
    jsize len = (*env)->GetArrayLength(env, src);
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jbyteArray result = (*env)->NewByteArray(env, len * 2);
    jbyte *out = (*env)->GetByteArrayElements(env, result, NULL);

    for (jsize i = 0; i < len; i++) {
        unsigned char b = (unsigned char) in[i];
        out[2 * i] = HEX[b >> 4];
        out[2 * i + 1] = HEX[b & 0x0F];
    }
    (*env)->ReleaseByteArrayElements(env, result, out, 0);
    (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    return result;
}
