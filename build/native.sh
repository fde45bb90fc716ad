#!/bin/bash
# Compiles the stand-in of the native recovery library (stubs/native/recovery.c, C against JNI)
# into target/native/librecovery.so; surefire's argLine puts target/native on java.library.path.
set -e
cd "$(dirname "$0")/.."
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" \
  -o target/native/librecovery.so stubs/native/recovery.c -lpthread
