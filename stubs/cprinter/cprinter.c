/*
 * Stand-in for the handset's thermal printer driver, the native library "cprinter" that
 * android.pt.Cprinter loads (System.loadLibrary("cprinter")) and whose native methods it declares.
 * There is no printer here, so this driver plays one:
 * - the paper state comes from the Java system property "cprinter.state", read on every queState
 *   call: unset (or anything else) means paper present (0), "nopaper" gives 1, "error" gives -1;
 * - what the printer is asked to print is appended, one line per command, to the file named by
 *   the system property "cprinter.output" (nothing is written while it is unset):
 *     bold <n> / spacing <n> / feed <n> / image <width> <len> <the len bytes in hex>
 *   so a test can read back what was printed.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static int opened = 0;
static int bold = 0;
static int lineSpacing = 0;

/* Copies the system property into buf; returns 0 when it is not set. */
static int getSetting(JNIEnv *env, const char *name, char *buf, size_t size)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;)Ljava/lang/String;");
	jstring key = (*env)->NewStringUTF(env, name);
	jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
	(*env)->DeleteLocalRef(env, key);
	(*env)->DeleteLocalRef(env, system);
	if (value == NULL) {
		return 0;
	}
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	snprintf(buf, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	(*env)->DeleteLocalRef(env, value);
	return 1;
}

static FILE *openOutput(JNIEnv *env)
{
	char path[4096];
	if (!getSetting(env, "cprinter.output", path, sizeof(path))) {
		return NULL;
	}
	return fopen(path, "a");
}

static void record(JNIEnv *env, const char *format, ...)
{
	FILE *out = openOutput(env);
	if (out == NULL) {
		return;
	}
	va_list args;
	va_start(args, format);
	vfprintf(out, format, args);
	va_end(args);
	fprintf(out, "\n");
	fclose(out);
}

static int queState(JNIEnv *env)
{
	char state[64];
	if (!getSetting(env, "cprinter.state", state, sizeof(state))) {
		return 0;
	}
	if (strcmp(state, "nopaper") == 0) {
		return 1;
	}
	if (strcmp(state, "error") == 0) {
		return -1;
	}
	return 0;
}

JNIEXPORT jint JNICALL Java_android_pt_Cprinter_openPrinter(JNIEnv *env, jobject self)
{
	opened = 1;
	bold = 0;
	lineSpacing = 0;
	return 0;
}

JNIEXPORT jint JNICALL Java_android_pt_Cprinter_closePrinter(JNIEnv *env, jobject self)
{
	if (!opened) {
		return -1;
	}
	opened = 0;
	return 0;
}

JNIEXPORT jint JNICALL Java_android_pt_Cprinter_queState(JNIEnv *env, jobject self)
{
	if (!opened) {
		return -1;
	}
	return queState(env);
}

JNIEXPORT jint JNICALL Java_android_pt_Cprinter_setBold(JNIEnv *env, jobject self, jint value)
{
	if (!opened) {
		return -1;
	}
	bold = value;
	record(env, "bold %d", bold);
	return 0;
}

JNIEXPORT jint JNICALL Java_android_pt_Cprinter_setLineSpacingByDotPitch(JNIEnv *env, jobject self, jint dotPitch)
{
	if (!opened) {
		return -1;
	}
	lineSpacing = dotPitch;
	record(env, "spacing %d", lineSpacing);
	return 0;
}

JNIEXPORT jint JNICALL Java_android_pt_Cprinter_feedPaper(JNIEnv *env, jobject self, jint lines)
{
	if (!opened || queState(env) != 0) {
		return -1;
	}
	record(env, "feed %d", lines);
	return 0;
}

JNIEXPORT jint JNICALL Java_android_pt_Cprinter_printImage(JNIEnv *env, jobject self, jint width, jbyteArray data, jint len)
{
	if (!opened || queState(env) != 0 || data == NULL || len < 0
			|| len > (*env)->GetArrayLength(env, data)) {
		return -1;
	}
	FILE *out = openOutput(env);
	if (out == NULL) {
		return 0;
	}
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	fprintf(out, "image %d %d ", width, len);
	for (jint i = 0; i < len; i++) {
		fprintf(out, "%02x", (unsigned char) bytes[i]);
	}
	fprintf(out, "\n");
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	fclose(out);
	return 0;
}
