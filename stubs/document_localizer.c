/*
 * Stand-in for the native document localizer (a vision model that cannot be had here). It takes
 * the top-left pixel as background and reports the bounding box of the pixels that differ from it.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_ru_evlatix_salutevision_recognition_DocumentLocalizer_initDocumentLocalizer(JNIEnv *env, jobject self) {
}

JNIEXPORT jobject JNICALL
Java_ru_evlatix_salutevision_recognition_DocumentLocalizer_recognizeDocument(JNIEnv *env, jobject self, jobject bitmap) {
    if (bitmap == NULL) return NULL;
    jclass bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
    jint width = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I"));
    jint height = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I"));
    jintArray array = (*env)->NewIntArray(env, width * height);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V"),
                           array, 0, width, 0, 0, width, height);
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);

    jint left = width, top = height, right = -1, bottom = -1;
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            if (pixels[y * width + x] == pixels[0]) continue;
            if (x < left) left = x;
            if (x > right) right = x;
            if (y < top) top = y;
            if (y > bottom) bottom = y;
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, JNI_ABORT);

    jboolean found = right >= 0;
    jobject crop = NULL;
    jdoubleArray quad = (*env)->NewDoubleArray(env, found ? 8 : 0);
    if (found) {
        right++;
        bottom++;
        jdouble corners[8] = {left, top, right, top, right, bottom, left, bottom};
        (*env)->SetDoubleArrayRegion(env, quad, 0, 8, corners);
        crop = (*env)->CallStaticObjectMethod(env, bitmapClass,
                (*env)->GetStaticMethodID(env, bitmapClass, "createBitmap", "(Landroid/graphics/Bitmap;IIII)Landroid/graphics/Bitmap;"),
                bitmap, left, top, right - left, bottom - top);
    }
    jclass resultClass = (*env)->FindClass(env, "ru/evlatix/salutevision/recognition/DocumentLocalizer$LocalizerResult");
    jmethodID init = (*env)->GetMethodID(env, resultClass, "<init>", "([DZLandroid/graphics/Bitmap;)V");
    return (*env)->NewObject(env, resultClass, init, quad, found, crop);
}
