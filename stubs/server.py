# Stand-in for the store backend, which can't be had here: a small HTTPS server answering the calls of BuyerApiClient and AppUpdateManager from stubs/catalog.json.
"""Usage: python3 stubs/server.py [--port 8443]

Listens on https://127.0.0.1:PORT/api with a self-signed certificate made on first start in
stubs/.cert/ (key.pem, cert.pem, and truststore.p12, password "changeit", for the JVM's
javax.net.ssl.trustStore). Sign-ups, sessions and order changes live in memory until it stops.
"""
import argparse
import copy
import hashlib
import json
import re
import secrets
import ssl
import subprocess
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

HERE = Path(__file__).resolve().parent
CERT_DIR = HERE / ".cert"
UPDATE_FILE = HERE / "update" / "buyer-update.apk"
PHONE = re.compile(r"^(?:0|254|\+254)[17]\d{8}$")

data = json.loads((HERE / "catalog.json").read_text(encoding="utf-8"))
lock = threading.Lock()
users = {}   # email (lower case) -> {"salt", "hash", "user", "orders"}
tokens = {}  # token -> email (lower case)


def hash_password(password, salt):
    return hashlib.pbkdf2_hmac("sha256", password.encode(), salt, 100_000).hex()


def add_user(user, password, orders=()):
    salt = secrets.token_bytes(16)
    users[user["email"].lower()] = {"salt": salt, "hash": hash_password(password, salt),
                                    "user": user, "orders": copy.deepcopy(list(orders))}


for account in data["accounts"]:
    add_user(account["user"], account["password"], account["orders"])


def product_by_id(pid):
    return next((p for p in data["products"] if p["id"] == pid), None)


def group_deal(group):
    product = product_by_id(group["productId"])
    original = product.get("originalPrice", product["price"])
    group_price = product.get("bulkPrice", product["price"])
    return {
        "id": "grp_" + product["id"],
        "productId": product["id"],
        "productName": product["title"],
        "productImageUrl": (product.get("images") or [None])[0],
        "currentMembers": len(group["members"]),
        "targetMembers": group["targetMembers"],
        "originalPrice": original,
        "groupPrice": group_price,
        "discountPercent": int((original - group_price) / original * 100),
        "timeLeft": group["timeLeft"],
        "members": group["members"],
        "verifiedCompanyName": product.get("factoryName"),
        "factoryVerified": product.get("factoryVerified", True),
    }


def reels():
    result = []
    for product in data["products"]:
        for index, video in enumerate(product.get("reelVideos", [])):
            result.append({
                "id": f"reel_{product['id']}_{index}",
                "videoUrl": video,
                "title": f"{product['title']} - video {index + 1}",
                "description": product["description"],
                "productId": product["id"],
                "productTitle": product["title"],
                "price": product["price"],
                "thumbUrl": (product.get("images") or [None])[0],
                "factoryName": product.get("factoryName"),
            })
    return result


def order_view(order):
    total = sum(item["unitPrice"] * item.get("quantity", 1) for item in order["items"])
    return {**order, "total": total}


def make_cert():
    CERT_DIR.mkdir(exist_ok=True)
    key, cert, store = CERT_DIR / "key.pem", CERT_DIR / "cert.pem", CERT_DIR / "truststore.p12"
    if key.exists() and cert.exists() and store.exists():
        return key, cert
    for f in (key, cert, store):
        f.unlink(missing_ok=True)
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "825",
                    "-keyout", str(key), "-out", str(cert), "-subj", "/CN=127.0.0.1",
                    "-addext", "subjectAltName=IP:127.0.0.1,DNS:localhost"],
                   check=True, capture_output=True)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-storetype", "PKCS12",
                    "-keystore", str(store), "-storepass", "changeit", "-alias", "stub",
                    "-file", str(cert)], check=True, capture_output=True)
    return key, cert


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    timeout = 30

    def setup(self):
        super().setup()
        self.request.do_handshake()  # in this thread, so a slow client doesn't hold up accept()

    def send(self, status, body, content_type="application/json"):
        payload = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def error(self, status, message):
        self.send(status, {"error": message})

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        try:
            parsed = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            return {}
        return parsed if isinstance(parsed, dict) else {}

    def account(self):
        auth = self.headers.get("Authorization", "")
        email = tokens.get(auth[7:].strip()) if auth.startswith("Bearer ") else None
        return users.get(email) if email else None

    def route(self):
        url = urlsplit(self.path)
        if not url.path.startswith("/api/"):
            return None, None, None
        return url.path[len("/api/"):].strip("/").split("/"), parse_qs(url.query), url

    def do_GET(self):
        parts, query, _ = self.route()
        if parts is None:
            return self.error(404, "Not found")
        if parts == ["auth", "me"]:
            account = self.account()
            return self.send(200, account["user"]) if account else self.error(401, "Not signed in")
        if parts == ["products"]:
            category = query.get("category", [""])[0].lower()
            text = query.get("q", [""])[0].lower()
            found = [p for p in data["products"]
                     if (not category or p["category"].lower() == category)
                     and (not text or text in p["title"].lower() or text in p["description"].lower())]
            return self.send(200, found)
        if len(parts) == 2 and parts[0] == "products":
            product = product_by_id(parts[1])
            return self.send(200, product) if product else self.error(404, "No such product")
        if parts == ["categories"]:
            return self.send(200, [{**c, "itemCount": sum(p["category"].lower() == c["name"].lower()
                                                          for p in data["products"])}
                                   for c in data["categories"]])
        if parts == ["groups"]:
            return self.send(200, [group_deal(g) for g in data["groups"]])
        if parts == ["reels"]:
            return self.send(200, reels())
        if parts == ["orders"]:
            account = self.account()
            if not account:
                return self.error(401, "Not signed in")
            with lock:
                return self.send(200, [order_view(o) for o in account["orders"]])
        if parts == ["app-update", "manifest"]:
            host = self.headers.get("Host") or f"127.0.0.1:{self.server.server_port}"
            update = data["appUpdate"]
            return self.send(200, {
                "versionCode": update["versionCode"],
                "versionName": update["versionName"],
                "apkUrl": f"https://{host}/api/app-update/buyer.apk",
                "sha256": hashlib.sha256(UPDATE_FILE.read_bytes()).hexdigest(),
                "releaseNotes": update["releaseNotes"],
            })
        if parts == ["app-update", "buyer.apk"]:
            return self.send(200, UPDATE_FILE.read_bytes(), "application/vnd.android.package-archive")
        self.error(404, "Not found")

    def do_POST(self):
        parts, _, _ = self.route()
        body = self.body()
        if parts == ["auth", "signup"]:
            fields = {k: body.get(k) for k in ("name", "email", "phone", "password")}
            missing = [k for k, v in fields.items() if not isinstance(v, str) or not v.strip()]
            if missing:
                return self.error(400, "Missing fields: " + ", ".join(missing))
            with lock:
                if fields["email"].lower() in users:
                    return self.error(409, "Email already registered")
                user = {"id": "usr_" + secrets.token_hex(6), "name": fields["name"], "email": fields["email"],
                        "phone": fields["phone"], "companyName": body.get("companyName"), "preferredCurrency": "USD"}
                add_user(user, fields["password"])
            return self.sign_in(user["email"])
        if parts == ["auth", "login"]:
            email, password = body.get("email"), body.get("password")
            account = users.get(email.lower()) if isinstance(email, str) else None
            if not account or not isinstance(password, str) \
                    or hash_password(password, account["salt"]) != account["hash"]:
                return self.error(401, "Wrong email or password")
            return self.sign_in(email)
        if parts and len(parts) == 3 and parts[0] == "orders" and parts[2] == "release-escrow":
            account = self.account()
            if not account:
                return self.error(401, "Not signed in")
            with lock:
                order = next((o for o in account["orders"] if o["id"] == parts[1]), None)
                if not order:
                    return self.error(404, "No such order")
                order.update(escrowStatus="ESCROW_RELEASED", status="RELEASED")
                for step in order["timeline"]:
                    step.update(isCompleted=True, isCurrent=False)
                return self.send(200, order_view(order))
        if parts == ["mpesa", "stk-push"]:
            phone, amount = body.get("phoneNumber"), body.get("amount")
            if not isinstance(phone, str) or not PHONE.match(phone.replace(" ", "")):
                return self.send(200, {"success": False, "errorMessage": "Enter a Kenyan mobile number, e.g. 0712345678"})
            if isinstance(amount, bool) or not isinstance(amount, (int, float)) or amount <= 0:
                return self.send(200, {"success": False, "errorMessage": "Amount must be a number greater than zero"})
            return self.send(200, {"success": True,
                                   "checkoutRequestId": "ws_CO_" + secrets.token_hex(10),
                                   "customerMessage": f"Enter your M-Pesa PIN on {phone} to pay {amount:.2f}"})
        self.error(404, "Not found")

    def sign_in(self, email):
        token = secrets.token_hex(24)
        with lock:
            tokens[token] = email.lower()
        self.send(200, {"token": token, "user": users[email.lower()]["user"]})


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the store backend")
    parser.add_argument("--port", type=int, default=8443)
    args = parser.parse_args()
    key, cert = make_cert()
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.socket = context.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    print(f"stub listening on https://127.0.0.1:{args.port}/api", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
