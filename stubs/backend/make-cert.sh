#!/usr/bin/env bash
# Stand-in for the app's backend, for tests and local runs: makes the self-signed certificate
# <build dir, default target>/stub.jks (alias stub, password changeit) for every host in stubs/hosts.
set -euo pipefail
cd "$(dirname "$0")/../.."
dir=${1:-target}
ks=$dir/stub.jks
[ -f "$ks" ] && exit 0
mkdir -p "$dir"
san="ip:127.0.0.1"
for h in $(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) print $i }' stubs/hosts | sort -u); do san="$san,dns:$h"; done
keytool -genkeypair -keystore "$ks" -storetype PKCS12 -storepass changeit -keypass changeit -alias stub \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=service.example, O=Stand-in" -ext "SAN=$san" >/dev/null
echo "made $ks for: $san"
