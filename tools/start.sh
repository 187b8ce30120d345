#!/usr/bin/env bash
# Starts the program as a user starts it on a phone: the stand-in server, then the app on Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f stubs/server/pom.xml package
java -jar stubs/server/target/kuaigou-server.jar &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -q test-compile exec:java
