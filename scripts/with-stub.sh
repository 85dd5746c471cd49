#!/usr/bin/env bash
# Runs a command with the store backend stand-in (stubs/server.py) listening on 127.0.0.1:8443,
# starting it first unless it already answers, and stopping what it started.
set -euo pipefail
cd "$(dirname "$0")/.."
url=https://127.0.0.1:8443/api/categories
if ! curl -skf "$url" >/dev/null 2>&1; then
  mkdir -p target
  python3 stubs/server.py --port 8443 > target/stub.log 2>&1 &
  stub_pid=$!
  trap 'kill $stub_pid 2>/dev/null || true' EXIT
  for _ in $(seq 1 60); do
    curl -skf "$url" >/dev/null 2>&1 && break
    sleep 0.5
  done
  curl -skf "$url" >/dev/null || { cat target/stub.log; exit 1; }
fi
"$@"
