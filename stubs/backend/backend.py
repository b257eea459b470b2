#!/usr/bin/env python3
"""Stand-in for the game's backend, on this machine: answers the app's init path from a settings
file (game page, tp, be, pay links, and the pa/ux addresses it builds on itself), the pa order lookup
by sn from the settings' orders, and the ux verify, which records the purchase (404 for an unknown sn).

Usage: backend.py PORT SETTINGS.json
"""
import base64, json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

INIT, ORDER, VERIFY = "/app/init", "/pay/order", "/pay/verify"


def b64(text):
    return base64.b64encode(text.encode()).decode()


class Backend(BaseHTTPRequestHandler):
    settings = {}
    purchases = []

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def fields(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        form = self.rfile.read(length).decode() if length else ""
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        params.update({k: v[0] for k, v in parse_qs(form).items()})
        return url.path, params

    def do_GET(self):
        path, params = self.fields()
        order = self.settings["orders"].get(params.get("sn"))
        if path == ORDER and order is not None:
            self.answer(200, {"code": 0, "data": order})
        else:
            self.answer(404, {"code": 404, "msg": "unknown order"})

    def do_POST(self):
        path, params = self.fields()
        base = "http://" + self.headers["Host"]
        if path == INIT and params.get("mob") == "android":
            s = self.settings
            self.answer(200, {"code": "200", "be": s["be"], "tp": s["tp"],
                              "agreement": b64(base + s["game"]), "xt": b64(",".join(s["paylinks"])),
                              "pa": base + ORDER, "ux": base + VERIFY})
        elif path == VERIFY and params.get("sn") in self.settings["orders"]:
            self.purchases.append(params)
            print("verified purchase:", json.dumps(params), flush=True)
            self.answer(200, {"code": 0})
        else:
            self.answer(404, {"code": 404, "msg": "not found"})


if __name__ == "__main__":
    with open(sys.argv[2]) as f:
        Backend.settings = json.load(f)
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Backend).serve_forever()
