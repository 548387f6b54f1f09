// Reports each touch event to the app, queued ones first. On API 15 and lower, the app also
// decides on each move whether the page may scroll.
(function () {
    if (window.dpsEventBridge) {
        return;
    }
    window.dpsEventBridge = true;
    var isApi15 = VALUE_FROM_JAVA__IS_API_15;
    var last = null;
    // Reports the event; answers whether the page may scroll by the event's move.
    function report(event) {
        var touch = (event.changedTouches && event.changedTouches[0]) || event;
        var x = Math.round(touch.pageX), y = Math.round(touch.pageY);
        dpsBridge.jsEvent(event.type, x, y, Math.round(touch.screenX), Math.round(touch.screenY), event.defaultPrevented);
        var allowed = !isApi15 || event.type !== 'touchmove' || !last || dpsBridge.api15CanScroll(last.x - x, last.y - y, x, y);
        last = { x: x, y: y };
        return allowed;
    }
    if (window.dpsStopEventQueue) {
        window.dpsStopEventQueue();
    }
    (window.dpsEventQueue || []).splice(0).forEach(report);
    ['touchstart', 'touchmove', 'touchend', 'touchcancel'].forEach(function (type) {
        window.addEventListener(type, function (event) {
            if (!report(event)) {
                event.preventDefault();
            }
        }, false);
    });
})();
