// Injected at page start: queues touch events until the event bridge is in.
(function () {
    if (window.dpsEventQueue) {
        return;
    }
    var queue = window.dpsEventQueue = [];
    var types = ['touchstart', 'touchmove', 'touchend', 'touchcancel'];
    function enqueue(event) {
        queue.push(event);
    }
    types.forEach(function (type) {
        window.addEventListener(type, enqueue, false);
    });
    window.dpsStopEventQueue = function () {
        types.forEach(function (type) {
            window.removeEventListener(type, enqueue, false);
        });
    };
})();
