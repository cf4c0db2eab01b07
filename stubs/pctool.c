/* Stand-in for the native library libpctool, which talks to the robot's device and can't be had here.
 * SystemInit() plays the device's events from the text file named by the system property pctool.events:
 * one a line, the PcJniClass method to call back, then its String arguments separated by spaces. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT void JNICALL Java_com_welvorix_pcproject_PcJniClass_SystemInit(JNIEnv *env, jobject self) {
	jclass systemClass = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring path = (*env)->CallStaticObjectMethod(env, systemClass, getProperty, (*env)->NewStringUTF(env, "pctool.events"));
	if (path == NULL) return;
	const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *file = fopen(cpath, "r");
	(*env)->ReleaseStringUTFChars(env, path, cpath);
	if (file == NULL) return;
	jclass cls = (*env)->GetObjectClass(env, self);
	static const char *signatures[] = {"()V", "(Ljava/lang/String;)V", "(Ljava/lang/String;Ljava/lang/String;)V"};
	char line[4096];
	while (fgets(line, sizeof line, file) != NULL) {
		char *name = strtok(line, " \t\r\n");
		if (name == NULL) continue;
		jstring args[2] = {NULL, NULL};
		int count = 0;
		char *arg;
		while (count < 2 && (arg = strtok(NULL, " \t\r\n")) != NULL) args[count++] = (*env)->NewStringUTF(env, arg);
		jmethodID method = (*env)->GetMethodID(env, cls, name, signatures[count]);
		if (method == NULL) break;
		(*env)->CallVoidMethod(env, self, method, args[0], args[1]);
		if ((*env)->ExceptionCheck(env)) break;
		(*env)->DeleteLocalRef(env, args[0]);
		(*env)->DeleteLocalRef(env, args[1]);
	}
	fclose(file);
}

JNIEXPORT void JNICALL Java_com_welvorix_pcproject_PcJniClass_SystemUninit(JNIEnv *env, jobject self) {
	fputs("pctool: SystemUninit\n", stderr);
	fflush(stderr);
}
