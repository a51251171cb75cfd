#!/bin/bash
# Starts the stand-in server and the app under Robolectric, and hands the terminal to stubdevice.Phone.
# Usage: scripts/start.sh [auto]   ("auto" opens the device self-test entry instead of the home page)
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt < /dev/null
exec java -Dfile.encoding=UTF-8 -Dsun.stdout.encoding=UTF-8 -Djava.awt.headless=true -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" stubdevice.Phone "$@"
