/*
 * Stand-in for the app's native algorithm library (libnative-lib.so), whose source and binaries are
 * not in the repository. It holds the four JNI functions that dreamlabcpp/CPPAlgorithm.kt declares
 * and does plain, deterministic work with the same inputs and output: each reads the package
 * (subtask) file and the dataset file and writes, for every non-blank task line, one result line
 * "<task line>\t<algorithm>\t<figure>", the figure being computed from the task and the dataset:
 *   genome             - how many dataset lines share a token with the task
 *   cellIdentityHunter - how many task tokens the dataset lines hold, summed over the lines
 *   drugs              - the most task tokens that one dataset line holds
 *   demystify          - FNV-1a checksum (8 hex digits) of the task line and the whole dataset
 * Tokens are separated by spaces, tabs, commas and semicolons. A file that cannot be read or
 * written raises java.io.IOException.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define SEPARATORS " \t,;"

/* Reads a whole file into a NUL-terminated buffer; NULL if it cannot be read. */
static char *read_file(const char *path) {
    FILE *file = fopen(path, "rb");
    if (file == NULL) return NULL;
    char *text = NULL;
    long size;
    if (fseek(file, 0, SEEK_END) == 0 && (size = ftell(file)) >= 0 && fseek(file, 0, SEEK_SET) == 0
        && (text = malloc(size + 1)) != NULL) {
        text[fread(text, 1, size, file)] = '\0';
    }
    fclose(file);
    return text;
}

/* Cuts text into lines in place (without "\n" or "\r\n"); returns them and their count. */
static char **split_lines(char *text, size_t *count) {
    size_t n = 0, capacity = 64;
    char **lines = malloc(capacity * sizeof *lines);
    for (char *p = text; *p != '\0';) {
        if (n == capacity) lines = realloc(lines, (capacity *= 2) * sizeof *lines);
        lines[n++] = p;
        p += strcspn(p, "\n");
        if (*p != '\0') *p++ = '\0';
        size_t length = strlen(lines[n - 1]);
        if (length > 0 && lines[n - 1][length - 1] == '\r') lines[n - 1][length - 1] = '\0';
    }
    *count = n;
    return lines;
}

/* Returns the next token at *p and its length, and moves *p past it; NULL when none is left. */
static const char *next_token(const char **p, size_t *length) {
    *p += strspn(*p, SEPARATORS);
    if (**p == '\0') return NULL;
    const char *token = *p;
    *length = strcspn(token, SEPARATORS);
    *p += *length;
    return token;
}

/* How many of the task's tokens occur among the tokens of line. */
static unsigned long shared_tokens(const char *task, const char *line) {
    unsigned long shared = 0;
    size_t task_length, line_length;
    const char *t, *l;
    for (const char *p = task; (t = next_token(&p, &task_length)) != NULL;) {
        for (const char *q = line; (l = next_token(&q, &line_length)) != NULL;) {
            if (line_length == task_length && memcmp(l, t, task_length) == 0) {
                shared++;
                break;
            }
        }
    }
    return shared;
}

static unsigned long genome_figure(const char *task, char **lines, size_t count) {
    unsigned long matching = 0;
    for (size_t i = 0; i < count; i++) matching += shared_tokens(task, lines[i]) > 0;
    return matching;
}

static unsigned long cell_identity_hunter_figure(const char *task, char **lines, size_t count) {
    unsigned long total = 0;
    for (size_t i = 0; i < count; i++) total += shared_tokens(task, lines[i]);
    return total;
}

static unsigned long drugs_figure(const char *task, char **lines, size_t count) {
    unsigned long best = 0;
    for (size_t i = 0; i < count; i++) {
        unsigned long shared = shared_tokens(task, lines[i]);
        if (shared > best) best = shared;
    }
    return best;
}

static unsigned long fnv1a(unsigned long hash, const char *text) {
    for (const unsigned char *c = (const unsigned char *) text; *c != '\0'; c++) {
        hash = ((hash ^ *c) * 16777619UL) & 0xffffffffUL;
    }
    return ((hash ^ '\n') * 16777619UL) & 0xffffffffUL;
}

static unsigned long demystify_figure(const char *task, char **lines, size_t count) {
    unsigned long hash = fnv1a(2166136261UL, task);
    for (size_t i = 0; i < count; i++) hash = fnv1a(hash, lines[i]);
    return hash;
}

typedef unsigned long (*figure_function)(const char *task, char **lines, size_t count);

/* Writes one result line per non-blank task line; an IOException is pending if a file fails. */
static void run(JNIEnv *env, const char *algorithm, figure_function figure, const char *format,
                jstring packagePath, jstring datasetPath, jstring resultPath) {
    const char *package_path = (*env)->GetStringUTFChars(env, packagePath, NULL);
    const char *dataset_path = (*env)->GetStringUTFChars(env, datasetPath, NULL);
    const char *result_path = (*env)->GetStringUTFChars(env, resultPath, NULL);
    char *package = read_file(package_path);
    char *dataset = read_file(dataset_path);
    FILE *result = NULL;
    char message[4096];
    message[0] = '\0';

    if (package == NULL || dataset == NULL) {
        snprintf(message, sizeof message, "Cannot read %s", package == NULL ? package_path : dataset_path);
    } else if ((result = fopen(result_path, "w")) == NULL) {
        snprintf(message, sizeof message, "Cannot write %s", result_path);
    } else {
        size_t task_count, dataset_count;
        char **tasks = split_lines(package, &task_count);
        char **lines = split_lines(dataset, &dataset_count);
        for (size_t i = 0; i < task_count; i++) {
            if (tasks[i][strspn(tasks[i], " \t")] == '\0') continue;
            fprintf(result, "%s\t%s\t", tasks[i], algorithm);
            fprintf(result, format, figure(tasks[i], lines, dataset_count));
            fputc('\n', result);
        }
        free(tasks);
        free(lines);
        if (fclose(result) != 0) snprintf(message, sizeof message, "Cannot write %s", result_path);
    }

    free(package);
    free(dataset);
    (*env)->ReleaseStringUTFChars(env, packagePath, package_path);
    (*env)->ReleaseStringUTFChars(env, datasetPath, dataset_path);
    (*env)->ReleaseStringUTFChars(env, resultPath, result_path);
    if (message[0] != '\0') {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
    }
}

JNIEXPORT void JNICALL Java_au_com_ixvoza_dreamlabapp_dreamlabcpp_CPPAlgorithmKt_genome(
        JNIEnv *env, jclass type, jstring packagePath, jstring datasetPath, jstring resultPath) {
    run(env, "genome", genome_figure, "%lu", packagePath, datasetPath, resultPath);
}

JNIEXPORT void JNICALL Java_au_com_ixvoza_dreamlabapp_dreamlabcpp_CPPAlgorithmKt_cellIdentityHunter(
        JNIEnv *env, jclass type, jstring packagePath, jstring datasetPath, jstring resultPath) {
    run(env, "cellIdentityHunter", cell_identity_hunter_figure, "%lu", packagePath, datasetPath, resultPath);
}

JNIEXPORT void JNICALL Java_au_com_ixvoza_dreamlabapp_dreamlabcpp_CPPAlgorithmKt_demystify(
        JNIEnv *env, jclass type, jstring packagePath, jstring datasetPath, jstring resultPath) {
    run(env, "demystify", demystify_figure, "%08lx", packagePath, datasetPath, resultPath);
}

JNIEXPORT void JNICALL Java_au_com_ixvoza_dreamlabapp_dreamlabcpp_CPPAlgorithmKt_drugs(
        JNIEnv *env, jclass type, jstring packagePath, jstring datasetPath, jstring resultPath) {
    run(env, "drugs", drugs_figure, "%lu", packagePath, datasetPath, resultPath);
}
