// Reports each touch event to the app, queued ones first. VALUE_FROM_JAVA__IS_API_15 is set by
// the app: on API 15 and lower the app decides on each move whether the page may scroll.
(function () {
    if (window.dpsEventBridge) {
        return;
    }
    window.dpsEventBridge = true;
    var isApi15 = VALUE_FROM_JAVA__IS_API_15;
    var last = null;
    function report(event) {
        var touch = (event.changedTouches && event.changedTouches[0]) || event;
        dpsBridge.jsEvent(event.type, Math.round(touch.pageX), Math.round(touch.pageY),
            Math.round(touch.screenX), Math.round(touch.screenY), event.defaultPrevented);
        return touch;
    }
    function onTouch(event) {
        var touch = report(event);
        if (isApi15 && event.type === 'touchmove' && last
                && !dpsBridge.api15CanScroll(Math.round(last.pageX - touch.pageX), Math.round(last.pageY - touch.pageY),
                    Math.round(touch.pageX), Math.round(touch.pageY))) {
            event.preventDefault();
        }
        last = { pageX: touch.pageX, pageY: touch.pageY };
    }
    if (window.dpsStopEventQueue) {
        window.dpsStopEventQueue();
    }
    (window.dpsEventQueue || []).splice(0).forEach(report);
    ['touchstart', 'touchmove', 'touchend', 'touchcancel'].forEach(function (type) {
        window.addEventListener(type, onTouch, false);
    });
})();
