/*
 * libAlterenCore: the native half of logic/common/natives/AlterenCore.
 *
 * getRestApi      maps an ApiUrls key to its path on the server: "/app/" + key.
 * getRequestSign  signs a request: FNV-1a (64 bit) over origin, '&', param, '&', security, as 16 hex digits.
 * encryptNetwork  encodes a request body for the wire (Base64 of its UTF-8 bytes);
 * decryptNetwork  decodes a response's result the same way.
 * encrypt/decrypt the same encoding for values the app stores.
 * checkSign       compares the app's signature with the one the library holds; it holds none, so it
 *                 returns 0 (not verified) for every signature.
 * init            nothing to set up; returns 0.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "com_alteren_app_logic_common_natives_AlterenCore.h"

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *b64_encode(const unsigned char *in, size_t len)
{
    char *out = malloc(4 * ((len + 2) / 3) + 1), *p = out;
    size_t i;
    for (i = 0; i + 2 < len; i += 3) {
        *p++ = B64[in[i] >> 2];
        *p++ = B64[((in[i] & 3) << 4) | (in[i + 1] >> 4)];
        *p++ = B64[((in[i + 1] & 15) << 2) | (in[i + 2] >> 6)];
        *p++ = B64[in[i + 2] & 63];
    }
    if (i < len) {
        *p++ = B64[in[i] >> 2];
        if (i + 1 < len) {
            *p++ = B64[((in[i] & 3) << 4) | (in[i + 1] >> 4)];
            *p++ = B64[(in[i + 1] & 15) << 2];
        } else {
            *p++ = B64[(in[i] & 3) << 4];
            *p++ = '=';
        }
        *p++ = '=';
    }
    *p = 0;
    return out;
}

static int b64_value(char c)
{
    const char *at = c ? strchr(B64, c) : NULL;
    return at ? (int) (at - B64) : -1;
}

/* returns NULL when the input is not Base64 */
static char *b64_decode(const char *in)
{
    size_t len = strlen(in), n = 0;
    char *out = malloc(len / 4 * 3 + 4);
    unsigned int acc = 0;
    int bits = 0;
    for (size_t i = 0; i < len; i++) {
        if (in[i] == '=' || in[i] == '\n' || in[i] == '\r')
            continue;
        int v = b64_value(in[i]);
        if (v < 0) {
            free(out);
            return NULL;
        }
        acc = (acc << 6) | (unsigned int) v;
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[n++] = (char) ((acc >> bits) & 0xff);
        }
    }
    out[n] = 0;
    return out;
}

static jstring encode(JNIEnv *env, jstring data, int decode)
{
    if (data == NULL)
        return NULL;
    const char *s = (*env)->GetStringUTFChars(env, data, NULL);
    char *r = decode ? b64_decode(s) : b64_encode((const unsigned char *) s, strlen(s));
    (*env)->ReleaseStringUTFChars(env, data, s);
    if (r == NULL)
        return NULL;
    jstring out = (*env)->NewStringUTF(env, r);
    free(r);
    return out;
}

static uint64_t fnv(uint64_t h, JNIEnv *env, jstring part)
{
    if (part == NULL)
        return h;
    const char *s = (*env)->GetStringUTFChars(env, part, NULL);
    for (const unsigned char *p = (const unsigned char *) s; *p; p++) {
        h ^= *p;
        h *= 0x100000001b3ULL;
    }
    (*env)->ReleaseStringUTFChars(env, part, s);
    return h;
}

JNIEXPORT jstring JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_getRestApi(JNIEnv *env, jclass cls, jstring key)
{
    if (key == NULL)
        return NULL;
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    char *path = malloc(strlen(k) + 6);
    sprintf(path, "/app/%s", k);
    (*env)->ReleaseStringUTFChars(env, key, k);
    jstring out = (*env)->NewStringUTF(env, path);
    free(path);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_getRequestSign(JNIEnv *env, jclass cls,
        jstring origin, jstring param, jstring security)
{
    uint64_t h = 0xcbf29ce484222325ULL;
    const unsigned char amp = '&';
    h = fnv(h, env, origin);
    h = (h ^ amp) * 0x100000001b3ULL;
    h = fnv(h, env, param);
    h = (h ^ amp) * 0x100000001b3ULL;
    h = fnv(h, env, security);
    char hex[17];
    snprintf(hex, sizeof hex, "%016llX", (unsigned long long) h);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jint JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_checkSign(JNIEnv *env, jclass cls, jstring sign)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_init(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_encryptNetwork(JNIEnv *env, jclass cls, jstring data)
{
    return encode(env, data, 0);
}

JNIEXPORT jstring JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_decryptNetwork(JNIEnv *env, jclass cls, jstring data)
{
    return encode(env, data, 1);
}

JNIEXPORT jstring JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_encrypt(JNIEnv *env, jclass cls, jstring data)
{
    return encode(env, data, 0);
}

JNIEXPORT jstring JNICALL Java_com_alteren_app_logic_common_natives_AlterenCore_decrypt(JNIEnv *env, jclass cls, jstring data)
{
    return encode(env, data, 1);
}
