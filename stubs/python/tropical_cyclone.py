"""Stand-in for the app's Python algorithm module tropical_cyclone (run by Chaquopy on the phone),
which is not in the repository.

algorithm(package_path, dataset_path, result_path) reads the package (subtask) file and the dataset
file and writes, for every non-blank task line, one result line
"<task line>\ttropical_cyclone\t<figure>": the CRC-32 (8 hex digits) of the task line and of the
dataset lines that share a token with it. Tokens are separated by spaces, tabs, commas and
semicolons. Plain standard library; also runs as
python3 tropical_cyclone.py PACKAGE DATASET RESULT.
"""
import re
import sys
import zlib


def _tokens(line):
    return set(token for token in re.split(r"[ \t,;]+", line) if token)


def algorithm(package_path, dataset_path, result_path):
    with open(package_path, encoding="utf-8") as package_file:
        tasks = package_file.read().splitlines()
    with open(dataset_path, encoding="utf-8") as dataset_file:
        dataset = [(line, _tokens(line)) for line in dataset_file.read().splitlines()]

    with open(result_path, "w", encoding="utf-8") as result_file:
        for task in tasks:
            if not task.strip():
                continue
            task_tokens = _tokens(task)
            checksum = zlib.crc32((task + "\n").encode("utf-8"))
            for line, line_tokens in dataset:
                if task_tokens & line_tokens:
                    checksum = zlib.crc32((line + "\n").encode("utf-8"), checksum)
            result_file.write("%s\ttropical_cyclone\t%08x\n" % (task, checksum))


if __name__ == "__main__":
    algorithm(*sys.argv[1:4])
