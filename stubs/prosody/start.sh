#!/usr/bin/env bash
# Starts the test XMPP server for XmppAgent: Debian's prosody on 127.0.0.1:5222,
# host "localhost", accounts alice/alice-pw and bob/bob-pw with empty rosters. Installs prosody
# if missing; run as root. Idempotent: a running test server is stopped and started afresh.
set -euo pipefail
cfg="$(cd "$(dirname "$0")" && pwd)/prosody.cfg.lua"
if ! command -v prosodyctl >/dev/null; then
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq prosody >/dev/null
	prosodyctl stop >/dev/null 2>&1 || true # the package's own instance, where one was started
fi
pidfile=/run/prosody-test/prosody.pid
if [ -s "$pidfile" ]; then
	pid="$(cat "$pidfile")"
	if kill "$pid" 2>/dev/null; then
		for i in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
	fi
fi
rm -rf /var/lib/prosody-test
mkdir -p /var/lib/prosody-test /run/prosody-test /var/log/prosody
chown prosody:prosody /var/lib/prosody-test /run/prosody-test /var/log/prosody
chmod 750 /var/lib/prosody-test
prosodyctl --config "$cfg" register alice localhost alice-pw
prosodyctl --config "$cfg" register bob localhost bob-pw
prosodyctl --config "$cfg" start >/dev/null 2>&1 || true
for i in $(seq 100); do (echo >/dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0; sleep 0.1; done
tail /var/log/prosody/prosody-test.log >&2 || true
echo "prosody did not open 127.0.0.1:5222" >&2; exit 1
