// Sends links with target="_blank", and window.open(url), to the app's openInNewWindow.
(function () {
    dpsWalkDomElements(document.body, function (element) {
        if (element.tagName === 'A' && element.target === '_blank') {
            element.addEventListener('click', function (event) {
                event.preventDefault();
                dpsBridge.openInNewWindow(element.href);
            }, false);
        }
    });
    window.open = function (url) {
        dpsBridge.openInNewWindow(url);
        return null;
    };
})();
