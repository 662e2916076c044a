#!/usr/bin/env bash
# Starts the program under Robolectric: the launcher and the screens it leads to, or the screen
# given, with its extras. Screenshots and view trees go to android-app/target/program/.
#   tools/run-program.sh                                   # from the launcher
#   tools/run-program.sh com.lanvivan.app.LaunchActivity [key=value,...]
# Run `mvn -B -ntp install -DskipTests` once first.
set -euo pipefail
cd "$(dirname "$0")/.."
args=(-Dprogram.out="$PWD/android-app/target/program")
[ $# -ge 1 ] && args+=(-Dprogram.screen="$1")
[ $# -ge 2 ] && args+=(-Dprogram.extras="$2")
mvn -o -B -q -pl android-app surefire:test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false "${args[@]}" -DargLine="-Xmx4g -Drobolectric.usePreinstrumentedJars=false ${args[*]}"
