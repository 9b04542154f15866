-- Test XMPP server for XmppAgent: Debian's prosody on 127.0.0.1:5222, host
-- "localhost", plain c2s with SCRAM login (no certificate), no s2s. start.sh uses it.
data_path = "/var/lib/prosody-test"
certificates = "/var/lib/prosody-test"
pidfile = "/run/prosody-test/prosody.pid"
daemonize = true
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = false
allow_unencrypted_plain_auth = false
authentication = "internal_hashed"
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix" }
modules_disabled = { "s2s"; "tls" }
log = { info = "/var/log/prosody/prosody-test.log" }
VirtualHost "localhost"
