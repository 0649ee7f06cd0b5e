// Stand-in for Chaquopy's PyObject (com.chaquo.python), here a Python module by name: callAttr runs
// the module's function in a python3 subprocess, with the folder named by the system property
// python.path on PYTHONPATH, and waits for it.
package com.chaquo.python;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PyObject {

    private static final String CALL =
            "import importlib, sys; getattr(importlib.import_module(sys.argv[1]), sys.argv[2])(*sys.argv[3:])";

    private final String module;

    PyObject(String module) {
        this.module = module;
    }

    /**
     * Calls the module's function [key] with the string forms of [args]; throws if python3 fails.
     */
    public void callAttr(String key, Object... args) {
        List<String> command = new ArrayList<>(List.of("python3", "-c", CALL, module, key));
        for (Object arg : args) {
            // Every argument reaches Python as a string, unlike Chaquopy, which passes Java values
            // over as Python objects.
            command.add(String.valueOf(arg));
        }
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        String pythonPath = System.getProperty("python.path");
        if (pythonPath != null) {
            builder.environment().put("PYTHONPATH", pythonPath);
        }
        try {
            Process process = builder.start();
            String output;
            try (InputStream stream = process.getInputStream()) {
                output = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            }
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new RuntimeException(module + "." + key + " failed (exit " + exitCode + "): " + output);
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot run python3", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(module + "." + key + " interrupted", e);
        }
    }
}
