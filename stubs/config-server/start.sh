#!/usr/bin/env bash
# Start command: runs the config-server stand-in on 127.0.0.1:${PORT:-18765}, then the app under
# Robolectric from StartActivity (StartRun: agree, config fetch, MainActivity; PNGs in target/screens/).
set -euo pipefail
cd "$(dirname "$0")/../.."
port=${PORT:-18765}
java stubs/config-server/ConfigServer.java "$port" &
pid=$!
trap 'kill $pid' EXIT
for _ in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null && break; sleep 0.2; done
mvn -q test -Dtest=StartRun -Dboard.baseUrl=http://127.0.0.1:"$port"/ "$@"
