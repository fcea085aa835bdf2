#!/usr/bin/env bash
# Makes the stand-in servers' TLS key pair and hosts file (see stubs/java/stubs/StubServer.java).
# Run from the project root. target/stub/stub.p12 is both the server keystore and the tests'
# trust store; target/stub/hosts maps the outside host names to 127.0.0.1 (-Djdk.net.hosts.file).
set -euo pipefail

dir=target/stub
mkdir -p "$dir"
if [ ! -f "$dir/stub.p12" ]; then
    "${JAVA_HOME:+$JAVA_HOME/bin/}keytool" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=localhost \
        -ext SAN=DNS:www.muslimpro.com,DNS:youtube.googleapis.com,DNS:i.ytimg.com,DNS:localhost,IP:127.0.0.1 \
        -storetype PKCS12 -keystore "$dir/stub.p12" -storepass changeit -keypass changeit
fi
echo "127.0.0.1 www.muslimpro.com youtube.googleapis.com i.ytimg.com localhost" > "$dir/hosts"
