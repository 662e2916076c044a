#!/usr/bin/env bash
# Starts the program under Robolectric: the launcher and the screens it leads to, or the screen
# given, with its extras. Screenshots and view trees go to android-app/target/program/.
#   tools/run-program.sh                                   # from the launcher, a new user
#   tools/run-program.sh --user reader                     # from the launcher, signed in as "reader"
#   tools/run-program.sh com.lanvivan.app.LaunchActivity [key=value,...]
#   tools/run-program.sh --user reader --click listenButton com.lanvivan.app.book2.Audiobook2Activity audiobook_uuid=ab-tides
#                                                          # the card's listen button: the player plays the audiobook
#   tools/run-program.sh --user writer --flag ai_enabled com.lanvivan.app.main.MainActivity main_position=2
#                                                          # the flag on (its override): the assistant's tab
# The run is an internal build with the endpoint setting at E2E_TEST (http://localhost:8080): it starts the
# GraphQL, REST and sign-in stand-ins (stubs/graphql, stubs/rest, stubs/passport) there, and the messenger's
# (stubs/messenger) at http://localhost:8082 and the assistant's (stubs/assistant) at http://localhost:8083, on this
# machine, for the screens, the sign-in library, the messenger and the assistant's chat to reach. --flag names flags
# ("ai_enabled,...") turned on through the flags' overrides, as the test settings give a tester.
# Run `mvn -B -ntp install -DskipTests` once first.
set -euo pipefail
cd "$(dirname "$0")/.."
args=(-Dprogram.out="$PWD/android-app/target/program" -Dprogram.endpoint=E2E_TEST)
if [ "${1:-}" = "--user" ]; then args+=(-Dprogram.user="$2"); shift 2; fi
if [ "${1:-}" = "--flag" ]; then args+=(-Dprogram.flags="$2"); shift 2; fi
if [ "${1:-}" = "--click" ]; then args+=(-Dprogram.click="$2"); shift 2; fi
[ $# -ge 1 ] && args+=(-Dprogram.screen="$1")
[ $# -ge 2 ] && args+=(-Dprogram.extras="$2")
mvn -B -q -ntp -pl android-app surefire:test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false "${args[@]}" -DargLine="-Xmx4g -Drobolectric.usePreinstrumentedJars=false ${args[*]}"
