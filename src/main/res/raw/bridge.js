// Injected into each page after it loads: lets the page call the app through eycs: links that CommWebView intercepts.
window.appBridge = window.appBridge || { call: function (path) { window.location.href = "eycs://" + path; } };
