// Shows the title of the current folio that the app's readingService sends to bridge.input().
var bridge = {
    input: function (messages) {
        messages.forEach(function (message) {
            var folio = message.update.currentFolio || message.update;
            document.getElementById('title').textContent = folio.title;
        });
    }
};
readingApi.out(JSON.stringify([
    {event: {type: 'BridgeInitialized', bridgeLocation: 'bridge'}},
    {event: {type: 'ReadingAPIReady', version: '2.0', id: 'reader'}}
]));
